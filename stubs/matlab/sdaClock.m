% Stand-in helper (no maker's function of this name): recovers a constant bit clock from the mid
% crossings of a slot's record and derives the TIE, the bit decisions and the gating windows.
%   Clock: UI estimate = median of the shortest crossing intervals (or 1/nomBaud), bits between
%   crossings = round(interval / UI), then UI = least-squares slope of crossing time on bit count
%   (kept at 1/nomBaud when set) and phase = mean or median ('cCRzero') of the residuals.
%   'PLL' uses the same constant clock. Bits are decided at mid-UI against the mid ref level.
%   With gate customState 'On' the clock is fitted on clkWindow and measured on measWindow
%   (measState 'No'), counted in unit intervals from the first crossing or in edges; measWindow
%   lies inside clkWindow, counted from its start.
% C fields: rec, ui, t0, tm (crossing times), rising, k (bit count at each crossing), tie,
% msel (crossings in the measurement window), vc (mid-UI voltages), b (bit values),
% trans (transition bits), bsel (bits in the measurement window), mid.
function [err, C] = sdaClock(slot)
  global SDA_CLKCACHE
  C = [];
  [err, r] = sdaSlot(slot);
  if err
    return;
  end
  if isstruct(SDA_CLKCACHE) && isfield(SDA_CLKCACHE, slot) && strcmp(SDA_CLKCACHE.(slot).rec.key, r.key)
    C = SDA_CLKCACHE.(slot);
    return;
  end
  if isempty(r.edges)
    err = 408;
    return;
  end
  [tm, o] = sort([r.edges.midR; r.edges.midF]);
  rising = [true(numel(r.edges.midR), 1); false(numel(r.edges.midF), 1)];
  rising = rising(o);
  if numel(tm) < 3
    err = 410 + 14 * isempty(tm);
    return;
  end
  cfg = sdaCfg();
  d = diff(tm);
  if cfg.clk.nomBaud > 0
    ui = 1 / cfg.clk.nomBaud;
  else
    ui = median(d(d < 1.5 * min(d)));
    ui = sum(d) / sum(max(round(d / ui), 1));
  end
  k = [0; cumsum(max(round(d / ui), 1))];
  csel = true(size(tm));
  msel = csel;
  g = cfg.gate;
  if strcmp(g.customState, 'On')
    csel = window(g.clkWindow, g.gateType, k);
    msel = csel;
    if strcmp(g.measState, 'No')
      msel = window(g.measWindow + g.clkWindow(1) - 1, g.gateType, k);
    end
    if sum(csel) < 3 || sum(msel) < 2
      err = 417;
      return;
    end
  end
  if cfg.clk.nomBaud <= 0
    p = polyfit(k(csel), tm(csel), 1);
    ui = p(1);
  end
  ph = tm(csel) - k(csel) * ui;
  if strcmp(cfg.clk.cCRzero, 'median')
    t0 = median(ph);
  else
    t0 = mean(ph);
  end
  j = (1:k(end))';
  x = (t0 + (j - 0.5) * ui - r.t0) / r.dt + 1;
  i = min(max(floor(x), 1), numel(r.v) - 1);
  C.rec = r;
  C.ui = ui;
  C.t0 = t0;
  C.tm = tm;
  C.rising = rising;
  C.k = k;
  C.tie = tm - (t0 + k * ui);
  C.msel = msel;
  C.vc = r.v(i) + (x - i) .* (r.v(i + 1) - r.v(i));
  C.mid = r.lev.MidEdge(1);
  C.b = C.vc > C.mid;
  C.trans = [false; C.b(2:end) ~= C.b(1:end - 1)];
  C.bsel = j > min(k(msel)) & j <= max(k(msel));
  if ~isstruct(SDA_CLKCACHE)
    SDA_CLKCACHE = struct();
  end
  SDA_CLKCACHE.(slot) = C;
end

function sel = window(w, type, k)
  if strcmp(type, 'Edges')
    sel = false(size(k));
    sel(max(1, w(1)):min(numel(k), w(2))) = true;
  else
    sel = k >= w(1) - 1 & k <= w(2);
  end
end
