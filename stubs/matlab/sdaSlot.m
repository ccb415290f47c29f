% Stand-in helper (no maker's function of this name): the record bound to a WfmDataMgr slot
% ('Vcm', 'Vdiff', 'Vdneg', 'Vdpos'); err 408 (missing data) when none is bound or it was cleared.
function [err, r] = sdaSlot(slot)
  global SDA_SLOTS SDA_WDM
  err = 408;
  r = [];
  if isstruct(SDA_SLOTS) && isfield(SDA_SLOTS, slot) && ~isempty(SDA_WDM)
    i = find(strcmp(SDA_SLOTS.(slot), SDA_WDM.keys), 1);
    if ~isempty(i)
      r = SDA_WDM.recs{i};
      err = 0;
    end
  end
end
