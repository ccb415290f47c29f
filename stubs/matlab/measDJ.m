% Stand-in for the maker's measDJ: deterministic jitter (computed in sdaMeasure).
function [err, currentResults, allResults] = measDJ(cmd)
  [err, currentResults, allResults] = sdaMeasure('measDJ', cmd);
end
