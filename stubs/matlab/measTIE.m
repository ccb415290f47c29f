% Stand-in for the maker's measTIE: time interval error of the Vdiff mid crossings against the recovered clock (computed in sdaMeasure).
function [err, currentResults, allResults] = measTIE(cmd)
  [err, currentResults, allResults] = sdaMeasure('measTIE', cmd);
end
