% Stand-in for the maker's wdmrouter (waveform data manager): reads records from the simulated
% instrument's files (SIM_WAVEFORM_DIR/<source>.csv) and from Tek CSV or WFM#003 files, keeps the
% reference levels and extracts the crossing times (edges) of the current record.
function varargout = wdmrouter(cmd, varargin)
  global SDA_WDM
  if isempty(SDA_WDM)
    SDA_WDM = struct('keys', {{}}, 'recs', {{}}, 'cur', 0, 'count', 0, 'err', 0, 'range', [0 100], ...
                     'acreq', 0, 'edges', []);
    SDA_WDM.lev = {struct(), struct(), struct()};
  end
  out = {0};
  switch cmd
    case {'curveread', 'csvread', 'wfmread'}
      [r, e] = readRecord(cmd, varargin{1});
      out = storeRecord(r, e, baseName(varargin{1}));
    case {'curvemath', 'csvmath', 'wfmmath'}
      codes = struct('curvemath', 310, 'csvmath', 309, 'wfmmath', 311);
      kind = strrep(cmd, 'math', 'read');
      op = varargin{3};
      [r, e1] = readRecord(kind, varargin{1});
      [r2, e2] = readRecord(kind, varargin{2});
      e = 0;
      if e1 ~= 0 || e2 ~= 0
        e = codes.(cmd);
      elseif numel(r.v) ~= numel(r2.v) || ~any(op == [1 2])
        e = 302;
      else
        r.vp = r.v;
        r.vn = r2.v;
        if op == 1
          r.v = r.vp - r.vn;
        else
          r.v = (r.vp + r.vn) / 2;
        end
      end
      out = storeRecord(r, e, sprintf('%s_%s_op%d', baseName(varargin{1}), baseName(varargin{2}), op));
    case {'reflevel', 'reflevel1', 'reflevel2'}
      i = find(strcmp(cmd, {'reflevel', 'reflevel1', 'reflevel2'}));
      which = varargin{4};
      if any(strcmp(which, {'HighEdge', 'MidEdge', 'LowEdge'})) && isnumeric(varargin{1})
        SDA_WDM.lev{i}.(which) = [varargin{1} varargin{2}];
      else
        SDA_WDM.err = 303;
        out = {303};
      end
    case 'edgeextract'
      out = {304, [], [], [], [], [], [], 0, 0, 0, 0, 0, 0};
      if SDA_WDM.cur > 0
        r = SDA_WDM.recs{SDA_WDM.cur};
        r.lev = fillLevels(SDA_WDM.lev{1}, r.v);
        [E.lowR, E.lowF] = crossings(r, r.lev.LowEdge);
        [E.midR, E.midF] = crossings(r, r.lev.MidEdge);
        [E.highR, E.highF] = crossings(r, r.lev.HighEdge);
        r.edges = E;
        SDA_WDM.recs{SDA_WDM.cur} = r;
        SDA_WDM.edges = E;
        c = {E.lowR, E.midR, E.highR, E.highF, E.midF, E.lowF};
        out = [{0}, c, cellfun(@numel, c, 'UniformOutput', false)];
      else
        SDA_WDM.err = 304;
      end
    case 'deleteedges'
      SDA_WDM.edges = [];
    case 'queryerr'
      out = {0, SDA_WDM.err};
      SDA_WDM.err = 0;
    case 'clearacq'
      if strcmp(num2str(varargin{1}), '0')
        keep = 1:numel(SDA_WDM.keys) - 1;
      else
        keep = [];
      end
      SDA_WDM.keys = SDA_WDM.keys(keep);
      SDA_WDM.recs = SDA_WDM.recs(keep);
      SDA_WDM.cur = numel(keep);
    case 'acqRange'
      SDA_WDM.range = [max(0, varargin{1}) min(100, varargin{2})];
    case 'acreq'
      SDA_WDM.acreq = varargin{1};
    otherwise
      out = {-1};
  end
  out(end + 1:max(nargout, 1)) = {[]};
  varargout = out(1:max(nargout, 1));
end

% reads one source: kind 'curveread' (instrument file), 'csvread' or 'wfmread'; e = 0 or the E3xx code
function [r, e] = readRecord(kind, src)
  switch kind
    case 'curveread'
      folder = getenv('SIM_WAVEFORM_DIR');
      if isempty(folder)
        folder = fullfile(pwd, 'waveforms');
      end
      r = readTekCsv(fullfile(folder, [src '.csv']));
      e = 310;
    case 'csvread'
      r = readTekCsv(src);
      e = 308;
    otherwise
      r = readTekWfm(src);
      e = 307;
  end
  e = e * isempty(r);
end

% applies the acquisition range, stores the record and returns the read command's outputs
function out = storeRecord(r, e, name)
  global SDA_WDM
  if e ~= 0
    SDA_WDM.err = e;
    SDA_WDM.cur = 0;
    out = {e, [], 0, 0, 0, 0, 0, [], [], []};
    return;
  end
  n = numel(r.v);
  i1 = min(n, floor(SDA_WDM.range(1) / 100 * n) + 1);
  i2 = max(i1, min(n, round(SDA_WDM.range(2) / 100 * n)));
  r.v = r.v(i1:i2);
  if ~isempty(r.vp)
    r.vp = r.vp(i1:i2);
    r.vn = r.vn(i1:i2);
  end
  r.t0 = r.t0 + (i1 - 1) * r.dt;
  r.trigPt = r.trigPt - (i1 - 1);
  SDA_WDM.count = SDA_WDM.count + 1;
  r.key = sprintf('Tek_%d_%s', SDA_WDM.count, name);
  SDA_WDM.keys{end + 1} = r.key;
  SDA_WDM.recs{end + 1} = r;
  if numel(SDA_WDM.keys) > 8    % one pass reads at most four records
    SDA_WDM.keys(1) = [];
    SDA_WDM.recs(1) = [];
  end
  SDA_WDM.cur = numel(SDA_WDM.keys);
  SDA_WDM.err = 0;
  out = {0, ['wdm/' r.key], numel(r.v), r.dt, r.trigPt, r.trigTime, r.hoff, r.v, r.vp, r.vn};
end

function r = makeRecord(v, t0, dt, trigPt, trigTime, hoff)
  r = struct('v', v(:), 'vp', [], 'vn', [], 't0', t0, 'dt', dt, 'trigPt', trigPt, ...
             'trigTime', trigTime, 'hoff', hoff, 'key', '', 'edges', [], 'lev', []);
end

% Tek CSV: 6 header lines (label, value, unit, time, volts), then ",,,time,volts"; [] on failure
function r = readTekCsv(p)
  r = [];
  fid = fopen(p, 'r');
  if fid < 0
    return;
  end
  h = cell(1, 6);
  for i = 1:6
    h{i} = fgetl(fid);
  end
  fclose(fid);
  if ~all(cellfun(@ischar, h)) || isempty(strfind(h{1}, 'Record Length'))
    return;
  end
  val = @(s) str2double(strsplit(s, ','){2});
  try
    D = dlmread(p, ',', 0, 3);
  catch
    return;
  end
  if size(D, 1) < 2 || size(D, 2) < 2
    return;
  end
  dt = val(h{2});
  if ~(dt > 0)
    dt = D(2, 1) - D(1, 1);
  end
  r = makeRecord(D(:, 2), D(1, 1), dt, val(h{3}), val(h{4}), val(h{6}));
end

% Tek WFM#003 (byte order mark 0x0F0F or 0xF0F0): offsets as in Tektronix's public reference
% waveform file format; int8, int16 and float32 curves; [] on failure or any other version
function r = readTekWfm(p)
  r = [];
  fid = fopen(p, 'r', 'ieee-le');
  if fid < 0
    return;
  end
  if fread(fid, 1, 'uint16') == hex2dec('F0F0')
    fclose(fid);
    fid = fopen(p, 'r', 'ieee-be');
  end
  try
    fseek(fid, 2, 'bof');
    version = fread(fid, [1 8], 'char=>char');
    fseek(fid, 15, 'bof');
    bps = fread(fid, 1, 'int8');
    curveOffset = fread(fid, 1, 'int32');
    fseek(fid, 168, 'bof');
    vscale = fread(fid, 2, 'double');
    fseek(fid, 240, 'bof');
    code = fread(fid, 1, 'int32');
    fseek(fid, 488, 'bof');
    hscale = fread(fid, 2, 'double');
    fseek(fid, 822, 'bof');
    startEnd = fread(fid, 2, 'uint32');
    types = {'int16', '', '', '', 'single', '', '', 'int8'};
    sizes = [2 0 0 0 4 0 0 1];
    if strcmp(version, ':WFM#003') && any(code == [0 4 7]) && sizes(code + 1) == bps
      fseek(fid, curveOffset + startEnd(1), 'bof');
      raw = fread(fid, (startEnd(2) - startEnd(1)) / bps, [types{code + 1} '=>double']);
      r = makeRecord(raw * vscale(1) + vscale(2), hscale(2), hscale(1), round(-hscale(2) / hscale(1)), 0, hscale(2));
    end
  catch
    r = [];
  end
  fclose(fid);
end

function n = baseName(p)
  [~, n, x] = fileparts(p);
  n = regexprep([n x], '[^A-Za-z0-9_.+-]', '_');
end

% the levels the Java set, else the autoset levels (25 %, 50 %, 75 %, hysteresis 5 % of the range)
function lev = fillLevels(lev, v)
  mx = max(v);
  mn = min(v);
  def = struct('HighEdge', mx - 0.25 * (mx - mn), 'MidEdge', (mx + mn) / 2, 'LowEdge', mn + 0.25 * (mx - mn));
  for f = fieldnames(def)'
    if ~isfield(lev, f{1})
      lev.(f{1}) = [def.(f{1}) 0.05 * (mx - mn)];
    end
  end
end

% rising and falling crossing times of level L(1) with hysteresis band L(1) +- L(2)/2:
% a crossing counts once the signal has left the band on the other side; its time is the
% linear interpolation of the last pass through the level
function [rise, fall] = crossings(r, L)
  v = r.v;
  s = (v > L(1) + L(2) / 2) - (v < L(1) - L(2) / 2);
  nz = find(s);
  ch = find(diff(s(nz)) ~= 0);
  a = v >= L(1);
  c = find(a(1:end - 1) ~= a(2:end));
  if isempty(ch) || isempty(c)
    rise = zeros(0, 1);
    fall = zeros(0, 1);
    return;
  end
  j = c(lookup(c, nz(ch + 1) - 1));
  t = r.t0 + (j - 1) * r.dt + (L(1) - v(j)) ./ (v(j + 1) - v(j)) * r.dt;
  up = s(nz(ch + 1)) > 0;
  rise = t(up);
  fall = t(~up);
end
