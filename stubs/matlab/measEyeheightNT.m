% Stand-in for the maker's measEyeheightNT: eye height over the non-transition bits (computed in sdaMeasure).
function [err, currentResults, allResults] = measEyeheightNT(cmd)
  [err, currentResults, allResults] = sdaMeasure('measEyeheightNT', cmd);
end
