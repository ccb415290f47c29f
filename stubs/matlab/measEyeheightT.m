% Stand-in for the maker's measEyeheightT: eye height over the transition bits (computed in sdaMeasure).
function [err, currentResults, allResults] = measEyeheightT(cmd)
  [err, currentResults, allResults] = sdaMeasure('measEyeheightT', cmd);
end
