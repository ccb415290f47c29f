% Stand-in for the maker's measDeem: de-emphasis (dB) of non-transition bits against transition bits (computed in sdaMeasure).
function [err, currentResults, allResults] = measDeem(cmd)
  [err, currentResults, allResults] = sdaMeasure('measDeem', cmd);
end
