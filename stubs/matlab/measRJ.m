% Stand-in for the maker's measRJ: random jitter (computed in sdaMeasure).
function [err, currentResults, allResults] = measRJ(cmd)
  [err, currentResults, allResults] = sdaMeasure('measRJ', cmd);
end
