% Stand-in for the maker's measEyeOpen: eye opening (UI - TJ at the set BER) (computed in sdaMeasure).
function [err, currentResults, allResults] = measEyeOpen(cmd)
  [err, currentResults, allResults] = sdaMeasure('measEyeOpen', cmd);
end
