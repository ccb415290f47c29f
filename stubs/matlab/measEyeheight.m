% Stand-in for the maker's measEyeheight: eye height over all bits (computed in sdaMeasure).
function [err, currentResults, allResults] = measEyeheight(cmd)
  [err, currentResults, allResults] = sdaMeasure('measEyeheight', cmd);
end
