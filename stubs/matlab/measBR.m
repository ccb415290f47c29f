% Stand-in for the maker's measBR: bit rate of the Vdiff record, per UI between crossings (computed in sdaMeasure).
function [err, currentResults, allResults] = measBR(cmd)
  [err, currentResults, allResults] = sdaMeasure('measBR', cmd);
end
