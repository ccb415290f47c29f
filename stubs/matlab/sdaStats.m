% Stand-in helper (no maker's function of this name): statistics [Mean StdDev Max Min Population]
% of this acquisition's values (cur) and of all values since the last reset (all), merged per
% acquisition; population('setMeasPopLimit',n) caps the all-population. sdaStats(key) resets.
function [cur, all] = sdaStats(key, x)
  global SDA_STATS
  if ~isstruct(SDA_STATS)
    SDA_STATS = struct();
  end
  cur = [];
  all = [];
  if nargin < 2
    if isfield(SDA_STATS, key)
      SDA_STATS = rmfield(SDA_STATS, key);
    end
    return;
  end
  x = x(:);
  cur = summary(numel(x), mean(x), sum((x - mean(x)) .^ 2), max(x), min(x));
  A = [0 0 0 -Inf Inf];    % n mean M2 max min
  if isfield(SDA_STATS, key)
    A = SDA_STATS.(key);
  end
  limit = sdaCfg().pop.limit;
  if limit > 0
    x = x(1:min(end, max(limit - A(1), 0)));
  end
  if ~isempty(x)
    nb = numel(x);
    mb = mean(x);
    n = A(1) + nb;
    delta = mb - A(2);
    A = [n, A(2) + delta * nb / n, A(3) + sum((x - mb) .^ 2) + delta ^ 2 * A(1) * nb / n, ...
         max(A(4), max(x)), min(A(5), min(x))];
    SDA_STATS.(key) = A;
  end
  all = summary(A(1), A(2), A(3), A(4), A(5));
end

function s = summary(n, m, M2, mx, mn)
  if n == 0
    s = [0 0 0 0 0];
  else
    s = [m sqrt(M2 / n) mx mn n];
  end
end
