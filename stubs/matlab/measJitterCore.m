% Stand-in for the maker's measJitterCore: jitter settings ('setBer' exponent, separation method,
% pattern length, arbitrary window length and population) and [EyeOpening TJ RJ DJ DDJ PJ DCD]
% (computed in sdaMeasure; the DDJ bit history is the arbitrary window length, default 5; the
% method, pattern length and arbitrary population are kept but not used).
function [err, currentResults, allResults] = measJitterCore(cmd, value)
  currentResults = [];
  allResults = [];
  fields = struct('setBer', 'ber', 'setSeparationMethod', 'method', 'setPatternLength', 'patternLength', ...
                  'setArbWindowLength', 'windowLength', 'setArbPopulationLimit', 'arbPopLimit');
  if isfield(fields, cmd) && nargin == 2
    err = sdaCfg('jit', fields.(cmd), value);
  else
    [err, currentResults, allResults] = sdaMeasure('measJitterCore', cmd);
  end
end
