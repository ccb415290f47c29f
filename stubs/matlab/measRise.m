% Stand-in for the maker's measRise: rise times (low to high ref level) of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measRise(cmd)
  [err, currentResults, allResults] = sdaMeasure('measRise', cmd);
end
