% Stand-in for the maker's WfmDataMgr: binds a wdmrouter record (with its edges) to the slot
% the measurements read (Vcm, Vdiff, Vdneg, Vdpos); the key is the 'Tek_...' part of WDM_file_id.
function err = WfmDataMgr(cmd, field, key)
  global SDA_SLOTS SDA_WDM SDA_CLKCACHE
  if ~isstruct(SDA_SLOTS)
    SDA_SLOTS = struct();
  end
  SDA_CLKCACHE = [];
  err = 0;
  switch cmd
    case 'set'
      slot = strtok(field, '.');
      if ~any(strcmp(slot, {'Vcm', 'Vdiff', 'Vdneg', 'Vdpos'})) || ~strcmp(field, [slot '.TSSource'])
        err = -1;
      elseif isempty(SDA_WDM) || ~any(strcmp(key, SDA_WDM.keys))
        SDA_SLOTS.(slot) = '';
        err = 408;
      else
        SDA_SLOTS.(slot) = key;
      end
    case 'init'
      SDA_SLOTS = struct();
    otherwise
      err = -1;
  end
end
