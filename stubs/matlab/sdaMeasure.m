% Stand-in helper (no maker's function of this name): 'init' and 'getResults2Mats' (and
% 'getTranBit') of every meas* stand-in. Stats-type measurements return [Mean StdDev Max Min
% Population] of this acquisition's values and of all since 'init'; one-value measurements return
% the value and the statistics of the values since 'init'; measJitterCore returns
% [EyeOpening TJ RJ DJ DDJ PJ DCD] and their means since 'init' plus the number of acquisitions.
% Errors: 408 no data or edges, 410 too few edges, 417 gating window too short, 424 nothing of the
% required kind found.
function [err, cur, all] = sdaMeasure(name, cmd)
  cur = [];
  all = [];
  err = 0;
  if strcmp(cmd, 'init')
    sdaStats(name);
    for i = 1:7
      sdaStats(sprintf('%s%d', name, i));
    end
    return;
  elseif ~any(strcmp(cmd, {'getResults2Mats', 'getTranBit'}))
    err = -1;
    return;
  end
  cfg = sdaCfg();
  perValue = false;    % true: one value per acquisition
  switch name
    case 'measAccm'
      % AC common mode: RMS of (Vcm - mean Vcm) over each tenth of the record
      [err, r] = sdaSlot('Vcm');
      if err
        return;
      end
      m = floor(numel(r.v) / 10);
      ac = r.v(1:10 * m) - mean(r.v);
      x = sqrt(mean(reshape(ac, m, 10) .^ 2, 1))';
    case {'measHigh', 'measLow', 'measDiff'}
      % high, low (sdaLevels of the Vdiff waveform) and differential voltage = high - low
      [err, r] = sdaSlot('Vdiff');
      if err
        return;
      end
      L = sdaLevels(r.v);
      x = [L(1), L(3), L(1) - L(3)](strcmp(name, {'measHigh', 'measLow', 'measDiff'}));
      perValue = true;
    case 'measSkew'
      % D+ mid crossing minus the nearest opposite D- mid crossing (within half a UI)
      [err, P] = sdaSlot('Vdpos');
      [err2, N] = sdaSlot('Vdneg');
      err = max(err, err2);
      if err == 0 && (isempty(P.edges) || isempty(N.edges))
        err = 408;
      end
      if err
        return;
      end
      d = diff(sort([P.edges.midR; P.edges.midF]));
      lim = median(d(d < 1.5 * min(d))) / 2;
      x = [nearest(P.edges.midR, N.edges.midF, lim); nearest(P.edges.midF, N.edges.midR, lim)];
    otherwise
      slot = 'Vdiff';
      if strcmp(name, 'measRefLevelDpos')
        slot = 'Vdpos';
      elseif strcmp(name, 'measRefLevelDneg')
        slot = 'Vdneg';
      end
      [err, C] = sdaClock(slot);
      if err
        return;
      end
      j = (1:numel(C.b))';
      tie = C.tie(C.msel);
      switch name
        case 'measUI'
          % per UI: crossing interval / bits in it, each repeated for its bits
          d = diff(C.tm);
          n = diff(C.k);
          p = C.msel(1:end - 1) & C.msel(2:end);
          x = repelem(d(p) ./ n(p), n(p));
        case 'measBR'
          d = diff(C.tm);
          n = diff(C.k);
          p = C.msel(1:end - 1) & C.msel(2:end);
          x = repelem(n(p) ./ d(p), n(p));
        case 'measTIE'
          x = tie;
        case 'measRise'
          x = edgeTimes(C, C.rec.edges.lowR, C.rec.edges.highR, C.rec.edges.lowF);
        case 'measFall'
          x = edgeTimes(C, C.rec.edges.highF, C.rec.edges.lowF, C.rec.edges.highR);
        case 'measDiffCyCyPkPk'
          % |V(bit) - V(previous bit)| at each bit transition
          k = find(C.trans & C.bsel & [false; C.bsel(1:end - 1)]);
          x = abs(C.vc(k) - C.vc(k - 1));
        case 'measDeem'
          % 20 log10 of each non-transition bit level over the mean transition bit level (same polarity)
          a = C.vc - C.mid;
          T = C.bsel & C.trans;
          N = C.bsel & ~C.trans & j > 1;
          x = [20 * log10(a(N & C.b) / mean(a(T & C.b))); 20 * log10(a(N & ~C.b) / mean(a(T & ~C.b)))];
          x = x(isfinite(x));
        case 'measEyeWidth'
          % UI minus the measured TIE peak-to-peak
          x = C.ui - (max(tie) - min(tie));
          perValue = true;
        case {'measEyeheight', 'measEyeheightT', 'measEyeheightNT'}
          % lowest mid-UI voltage of the 1-bits minus highest of the 0-bits (all, T or NT bits)
          sel = C.bsel;
          if strcmp(name, 'measEyeheightT')
            sel = sel & C.trans;
          elseif strcmp(name, 'measEyeheightNT')
            sel = sel & ~C.trans & j > 1;
          end
          x = min(C.vc(sel & C.b)) - max(C.vc(sel & ~C.b));
          perValue = true;
        case {'measJitterCore', 'measTj', 'measRJ', 'measDJ', 'measEyeOpen'}
          x = jitter(C, cfg.jit);
          if ~isempty(x) && ~strcmp(name, 'measJitterCore')
            x = x(strcmp(name, {'measEyeOpen', 'measTj', 'measRJ', 'measDJ'}));
          end
          perValue = true;
        case {'measRefLevel', 'measRefLevelDpos', 'measRefLevelDneg'}
          % mean mid-UI voltage of 1-bits, 0-bits, transition 1-bits, transition 0-bits
          s = C.bsel;
          x = [mean(C.vc(s & C.b)), mean(C.vc(s & ~C.b)), mean(C.vc(s & C.b & C.trans)), mean(C.vc(s & ~C.b & C.trans))];
          if any(isnan(x))
            x = [];
          end
          cur = x;
          err = 424 * isempty(x);
          return;
        otherwise
          err = -1;
          return;
      end
  end
  if isempty(x)
    err = 424;
  elseif strcmp(name, 'measJitterCore')
    cur = x;
    for i = 1:7
      [~, a] = sdaStats(sprintf('%s%d', name, i), x(i));
      all(i) = a(1);
    end
    all(8) = a(5);
  elseif perValue
    cur = x;
    [~, all] = sdaStats(name, x);
  else
    [cur, all] = sdaStats(name, x);
  end
end

% times from a start crossing to the next end crossing with no other start or back crossing
% between them, inside the measurement window
function x = edgeTimes(C, starts, ends, backs)
  x = [];
  if isempty(starts) || isempty(ends)
    return;
  end
  i = lookup(ends, starts) + 1;
  nextStart = [starts(2:end); Inf];
  nextBack = [backs; Inf](lookup(backs, starts) + 1);
  ok = i <= numel(ends);
  t1 = starts(ok);
  t2 = ends(i(ok));
  ok = t2 < nextStart(ok) & t2 < nextBack(ok) & t1 >= min(C.tm(C.msel)) - C.ui / 2 & t2 <= max(C.tm(C.msel)) + C.ui / 2;
  t1 = t1(ok);
  t2 = t2(ok);
  x = t2 - t1;
end

% a minus the nearest b, kept when closer than lim
function s = nearest(a, b, lim)
  s = zeros(0, 1);
  if isempty(a) || isempty(b)
    return;
  end
  i = lookup(b, a);
  lo = a - b(max(i, 1));
  hi = a - b(min(i + 1, numel(b)));
  s = lo;
  s(abs(hi) < abs(lo)) = hi(abs(hi) < abs(lo));
  s = s(abs(s) < lim);
end

% [EyeOpening TJ RJ DJ DDJ PJ DCD] from the TIE in the measurement window:
% DCD = |mean TIE of rising - of falling edges|; PJ = pk-pk of the spectral lines of the TIE less
% its mean per bit history (windowLength bits before the edge and the bit after it), resampled per
% UI, that stand 10x above the median spectrum; DDJ = pk-pk of the mean per bit history of the TIE
% less those lines; RJ = rms of what is left; DJ = DDJ + PJ; TJ = DJ + 2 Q(BER) RJ (dual Dirac,
% BER = 10^-ber); eye opening = UI - TJ.
function J = jitter(C, jit)
  J = [];
  W = jit.windowLength;
  k = C.k(C.msel);
  tie = C.tie(C.msel);
  up = C.rising(C.msel);
  ok = k >= W & k < numel(C.b);
  if sum(ok) < 8
    return;
  end
  dcd = 0;
  if any(up) && any(~up)
    dcd = abs(mean(tie(up)) - mean(tie(~up)));
  end
  k = k(ok);
  tie = tie(ok);
  code = zeros(size(k));
  for w = 0:W
    code = 2 * code + C.b(k - W + 1 + w);
  end
  [~, ~, g] = unique(code);
  res = tie - accumarray(g, tie, [], @mean)(g);
  pj = 0;
  if k(end) - k(1) >= 32
    u = interp1(k, res, (k(1):k(end))');
    X = fft(u - mean(u));
    M = abs(X(2:floor(end / 2)));
    lines = find(M > 10 * median(M)) + 1;
    Xp = zeros(size(X));
    Xp([lines; numel(X) + 2 - lines]) = X([lines; numel(X) + 2 - lines]);
    p = real(ifft(Xp));
    pj = max(p) - min(p);
    tie = tie - p(k - k(1) + 1);
  end
  groupMean = accumarray(g, tie, [], @mean);
  ddj = max(groupMean) - min(groupMean);
  res = tie - groupMean(g);
  rj = sqrt(sum(res .^ 2) / max(numel(res) - numel(groupMean), 1));
  dj = ddj + pj;
  tj = dj + 2 * sqrt(2) * erfcinv(2 * 10 ^ -jit.ber) * rj;
  J = [C.ui - tj, tj, rj, dj, ddj, pj, dcd];
end
