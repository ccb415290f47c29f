% Stand-in for the maker's measLow: low level of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measLow(cmd)
  [err, currentResults, allResults] = sdaMeasure('measLow', cmd);
end
