% Stand-in for the maker's measRiseFallPre: ON limits rise and fall times to edges that
% leave a transition bit (the full-amplitude bit of a de-emphasised signal).
function err = measRiseFallPre(cmd)
  switch cmd
    case 'setFlagPreEmphasisON'
      err = sdaCfg('pre', 'riseFall', 1);
    case 'setFlagPreEmphasisOFF'
      err = sdaCfg('pre', 'riseFall', 0);
    otherwise
      err = -1;
  end
end
