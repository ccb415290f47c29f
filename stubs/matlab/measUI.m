% Stand-in for the maker's measUI: unit interval of the Vdiff record, per UI between crossings (computed in sdaMeasure).
function [err, currentResults, allResults] = measUI(cmd)
  [err, currentResults, allResults] = sdaMeasure('measUI', cmd);
end
