% Stand-in for the maker's population: the cap on the all-acquisition population
% that sdaStats applies (0 = no limit).
function err = population(cmd, limit)
  if strcmp(cmd, 'setMeasPopLimit') && nargin == 2
    err = sdaCfg('pop', 'limit', double(limit));
  else
    err = -1;
  end
end
