% Stand-in for the maker's getEyeMaskState: no eye mask is ever loaded, so every mask is 'None'.
function maskState = getEyeMaskState(i)
  maskState = 'None';
end
