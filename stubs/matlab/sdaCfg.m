% Stand-in helper (no maker's function of this name): keeps the settings the Java sends to
% gate, clkRecov, population, measJitterCore and plotSDA.
%   c = sdaCfg()                      all settings
%   err = sdaCfg(part, 'init')        back to the defaults
%   [err, v] = sdaCfg(part, name)     read one setting
%   err = sdaCfg(part, name, value)   change one setting (the type must match the default)
function varargout = sdaCfg(part, name, value)
  global SDA_CFG SDA_CLKCACHE
  d.gate = struct('customState', 'Off', 'gateType', 'Unit Intervals', 'measState', 'Yes', ...
                  'clkWindow', [1 1], 'measWindow', [1 1]);
  d.clk = struct('cRMethod', 'CCR', 'cCRzero', 'mean', 'nomBaud', 0, 'loopBW', 1.5e6, ...
                 'dampingFactor', 0.7, 'pllOrder', 1);
  d.pop = struct('limit', 0);
  d.jit = struct('ber', 12, 'method', 'repeatingRjDjSeparation', 'patternLength', 100, ...
                 'windowLength', 5, 'arbPopLimit', 100);
  d.plot = struct('scanMode', 0, 'eyeSelector', 'off');
  if isempty(SDA_CFG)
    SDA_CFG = d;
  end
  if nargin == 0
    varargout = {SDA_CFG};
    return;
  end
  err = 0;
  v = [];
  if strcmp(name, 'init')
    SDA_CFG.(part) = d.(part);
  elseif ~isfield(d.(part), name)
    err = -1;
  elseif nargin < 3
    v = SDA_CFG.(part).(name);
  elseif ischar(value) ~= ischar(d.(part).(name)) || (~ischar(value) && numel(value) ~= numel(d.(part).(name)))
    err = -1;
  else
    SDA_CFG.(part).(name) = value;
  end
  SDA_CLKCACHE = [];
  varargout = {err, v};
end
