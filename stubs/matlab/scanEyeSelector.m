% Stand-in for the maker's scanEyeSelector: remembers whether the worst-eye selector is 'on' or
% 'off' (there is no plot window to show it in).
function err = scanEyeSelector(state)
  err = sdaCfg('plot', 'eyeSelector', state);
end
