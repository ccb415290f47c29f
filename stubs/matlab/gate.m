% Stand-in for the maker's gate: the custom gating settings (clock recovery and measurement
% windows in unit intervals or edges) that sdaClock applies when customState is 'On'.
function [err, value] = gate(cmd, name, value)
  switch cmd
    case 'setPara'
      err = sdaCfg('gate', name, value);
      value = [];
    case 'getPara'
      [err, value] = sdaCfg('gate', name);
    case 'init'
      err = sdaCfg('gate', 'init');
      value = [];
    otherwise
      err = -1;
      value = [];
  end
end
