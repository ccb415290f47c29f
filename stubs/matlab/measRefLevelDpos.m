% Stand-in for the maker's measRefLevelDpos: 'getTranBit' high and low levels (all bits, transition bits) of the D+ record (computed in sdaMeasure).
function [err, currentResults, allResults] = measRefLevelDpos(cmd)
  [err, currentResults, allResults] = sdaMeasure('measRefLevelDpos', cmd);
end
