% Stand-in for the maker's getHeaderInfo: 'getRecordTime' = duration (s) of the Vdiff record.
function [err, duration] = getHeaderInfo(cmd)
  duration = 0;
  err = -1;
  if strcmp(cmd, 'getRecordTime')
    [err, r] = sdaSlot('Vdiff');
    if err == 0
      duration = numel(r.v) * r.dt;
    end
  end
end
