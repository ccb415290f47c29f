% Stand-in for the maker's measHigh: high level of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measHigh(cmd)
  [err, currentResults, allResults] = sdaMeasure('measHigh', cmd);
end
