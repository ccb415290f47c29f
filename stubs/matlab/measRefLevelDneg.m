% Stand-in for the maker's measRefLevelDneg: 'getTranBit' high and low levels (all bits, transition bits) of the D- record (computed in sdaMeasure).
function [err, currentResults, allResults] = measRefLevelDneg(cmd)
  [err, currentResults, allResults] = sdaMeasure('measRefLevelDneg', cmd);
end
