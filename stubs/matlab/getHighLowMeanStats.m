% Stand-in for the maker's getHighLowMeanStats: [High Mean Low] (see sdaLevels) of the record
% wdmrouter read last; the type ('diff', 'dplus', 'dminus') only names which source that was.
function [err, statsValue] = getHighLowMeanStats(type)
  global SDA_WDM
  err = 408;
  statsValue = [];
  if any(strcmp(type, {'diff', 'dplus', 'dminus'})) && ~isempty(SDA_WDM) && SDA_WDM.cur > 0
    statsValue = sdaLevels(SDA_WDM.recs{SDA_WDM.cur}.v);
    err = 0;
  end
end
