% Stand-in for the maker's measDiff: differential voltage (high - low) of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measDiff(cmd)
  [err, currentResults, allResults] = sdaMeasure('measDiff', cmd);
end
