% Stand-in for the maker's measSkew: skew between the D+ and D- mid crossings (computed in sdaMeasure).
function [err, currentResults, allResults] = measSkew(cmd)
  [err, currentResults, allResults] = sdaMeasure('measSkew', cmd);
end
