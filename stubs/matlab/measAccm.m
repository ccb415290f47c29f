% Stand-in for the maker's measAccm: AC common-mode voltage of the Vcm record (computed in sdaMeasure).
function [err, currentResults, allResults] = measAccm(cmd)
  [err, currentResults, allResults] = sdaMeasure('measAccm', cmd);
end
