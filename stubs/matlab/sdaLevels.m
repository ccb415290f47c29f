% Stand-in helper (no maker's function of this name): [High Mean Low] of a waveform; High and Low
% are the medians of the samples above and below the middle of its range.
function L = sdaLevels(v)
  middle = (max(v) + min(v)) / 2;
  L = [median(v(v > middle)) mean(v) median(v(v < middle))];
end
