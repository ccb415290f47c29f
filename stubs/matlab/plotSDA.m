% Stand-in for the maker's plotSDA: no plot window is drawn. 'update' and 'clear' do nothing;
% 'getEyeHits' gives [MaskHits MaskUICount] = [0 0] (no eye mask is loaded); 'getEyeMargin' gives
% [TopMargin BottomMargin UpperRail LowerRail Jitter] of the Vdiff eye (lowest 1-bit and highest
% 0-bit mid-UI voltage against the mid level, highest and lowest mid-UI voltage, TIE pk-pk) and
% the worst of these since 'resetEyeHits'; 'setScanModeExecuting' remembers the flag.
function [out1, out2] = plotSDA(cmd, arg)
  global SDA_WORST
  out1 = 0;
  out2 = [];
  switch cmd
    case {'update', 'clear'}
    case 'getEyeHits'
      out1 = [0 0];
      out2 = [0 0];
    case 'resetEyeHits'
      SDA_WORST = [];
    case 'getEyeMargin'
      out1 = [0 0 0 0 0];
      [err, C] = sdaClock('Vdiff');
      if err == 0 && any(C.b & C.bsel) && any(~C.b & C.bsel)
        one = C.vc(C.b & C.bsel);
        zero = C.vc(~C.b & C.bsel);
        tie = C.tie(C.msel);
        out1 = [min(one) - C.mid, C.mid - max(zero), max(one), min(zero), max(tie) - min(tie)];
        if isempty(SDA_WORST)
          SDA_WORST = out1;
        end
        SDA_WORST = [min(SDA_WORST(1:2), out1(1:2)), max(SDA_WORST(3), out1(3)), ...
                     min(SDA_WORST(4), out1(4)), max(SDA_WORST(5), out1(5))];
      end
      out2 = SDA_WORST;
    case 'setScanModeExecuting'
      out1 = sdaCfg('plot', 'scanMode', arg);
    otherwise
      out1 = -1;
  end
end
