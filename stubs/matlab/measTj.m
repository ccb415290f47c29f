% Stand-in for the maker's measTj: total jitter at the set BER (computed in sdaMeasure).
function [err, currentResults, allResults] = measTj(cmd)
  [err, currentResults, allResults] = sdaMeasure('measTj', cmd);
end
