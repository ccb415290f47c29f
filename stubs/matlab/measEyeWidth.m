% Stand-in for the maker's measEyeWidth: eye width (UI - measured TIE peak-to-peak) (computed in sdaMeasure).
function [err, currentResults, allResults] = measEyeWidth(cmd)
  [err, currentResults, allResults] = sdaMeasure('measEyeWidth', cmd);
end
