% Stand-in for the maker's measRefLevel: 'getTranBit' high and low levels (all bits, transition bits) of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measRefLevel(cmd)
  [err, currentResults, allResults] = sdaMeasure('measRefLevel', cmd);
end
