% Stand-in for the maker's measDiffCyCyPkPk: differential amplitude at each bit transition of the Vdiff record (computed in sdaMeasure).
function [err, currentResults, allResults] = measDiffCyCyPkPk(cmd)
  [err, currentResults, allResults] = sdaMeasure('measDiffCyCyPkPk', cmd);
end
