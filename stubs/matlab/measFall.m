% Stand-in for the maker's measFall: fall times (high to low ref level) of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measFall(cmd)
  [err, currentResults, allResults] = sdaMeasure('measFall', cmd);
end
