% Stand-in for the maker's clkRecov: the clock recovery settings (cRMethod, cCRzero, nomBaud,
% loopBW, dampingFactor, pllOrder) that sdaClock uses.
function err = clkRecov(cmd, name, value)
  switch cmd
    case 'set'
      err = sdaCfg('clk', name, value);
    case 'init'
      err = sdaCfg('clk', 'init');
    otherwise
      err = -1;
  end
end
