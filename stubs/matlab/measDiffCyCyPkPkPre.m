% Stand-in for the maker's measDiffCyCyPkPkPre: ON limits the differential amplitude
% to pairs of transition bits (010 and 101 patterns).
function err = measDiffCyCyPkPkPre(cmd)
  switch cmd
    case 'setFlagPreEmphasisON'
      err = sdaCfg('pre', 'cyCy', 1);
    case 'setFlagPreEmphasisOFF'
      err = sdaCfg('pre', 'cyCy', 0);
    otherwise
      err = -1;
  end
end
