/*
 * Stand-in for the maker's tek.apps.dso.proxies.ScopeProxyRegistry (absent): hands out the one GpibDevice of the
 * simulated TDS and the proxies that talk to it.
 */
package tek.apps.dso.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.InstGpibBus;
import tek.tds.proxies.AcquisitionSystemProxy;
import tek.tds.proxies.ApplicationBridgeProxy;
import tek.tds.proxies.CursorSystemProxy;
import tek.tds.proxies.EdgeTriggerProxy;
import tek.tds.proxies.EventDispatcherProxy;
import tek.tds.proxies.FileSystemProxy;
import tek.tds.proxies.HardwareAccountantSystemProxy;
import tek.tds.proxies.HorizontalSystemProxy;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.tds.proxies.SaveRecallSystemProxy;
import tek.tds.proxies.ScopeSystemProxy;
import tek.tds.proxies.TriggerSystemProxy;
import tek.tds.proxies.VerticalSystemProxy;
import tek.tds.proxies.WaveformAccessProxy;
import tek.tds.proxies.WfmpreSystemProxy;

public class ScopeProxyRegistry
{
	private static ScopeProxyRegistry registry = null;

	private GpibDevice gpibDevice = new GpibDevice(new InstGpibBus(0), 1);
	private ApplicationBridgeProxy applicationBridgeProxy = new ApplicationBridgeProxy();
	private EventDispatcherInterface eventDispatcherProxy = null;
	private AcquisitionSystemProxy acquisitionSystemProxy = new AcquisitionSystemProxy(gpibDevice);
	private VerticalSystemProxy verticalSystemProxy = new VerticalSystemProxy(gpibDevice);
	private HorizontalSystemProxy horizontalSystemProxy = new HorizontalSystemProxy(gpibDevice);
	private MeasurementSystemProxy measurementSystemProxy = new MeasurementSystemProxy(gpibDevice);
	private ScopeSystemProxy scopeSystemProxy = new ScopeSystemProxy(gpibDevice);
	private CursorSystemProxy cursorSystemProxy = new CursorSystemProxy(gpibDevice);
	private WfmpreSystemProxy wfmpreSystemProxy = new WfmpreSystemProxy(gpibDevice);
	private WaveformAccessProxy waveformAccessProxy = new WaveformAccessProxy(gpibDevice);
	private TriggerSystemProxy triggerSystemProxy = new TriggerSystemProxy(gpibDevice);
	private EdgeTriggerProxy edgeTriggerProxy = new EdgeTriggerProxy(gpibDevice);
	private SaveRecallSystemProxy saveRecallSystemProxy = new SaveRecallSystemProxy(gpibDevice);
	private FileSystemProxy fileSystemProxy = new FileSystemProxy(gpibDevice);
	private HardwareAccountantSystemProxy hardwareAccountantSystemProxy = new HardwareAccountantSystemProxy();

	public static synchronized ScopeProxyRegistry getRegistry()
	{
		if (null == registry)
		{
			registry = new ScopeProxyRegistry();
		}
		return registry;
	}

	/** the one device of the scope, the same object every call */
	public GpibDevice getGpibDevice()
	{
		return gpibDevice;
	}

	public ApplicationBridgeInterface getApplicationBridgeProxy()
	{
		return applicationBridgeProxy;
	}

	public synchronized void setEventDispatcherProxy(EventDispatcherInterface eventDispatcher)
	{
		eventDispatcherProxy = eventDispatcher;
	}

	public synchronized EventDispatcherInterface getEventDispatcherProxy()
	{
		if (null == eventDispatcherProxy)
		{
			eventDispatcherProxy = new EventDispatcherProxy(gpibDevice);
		}
		return eventDispatcherProxy;
	}

	public AcquisitionSystemInterface getAcquisitionSystemProxy()
	{
		return acquisitionSystemProxy;
	}

	public VerticalSystemInterface getVerticalSystemProxy()
	{
		return verticalSystemProxy;
	}

	public HorizontalSystemInterface getHorizontalSystemProxy()
	{
		return horizontalSystemProxy;
	}

	public MeasurementSystemInterface getMeasurementSystemProxy()
	{
		return measurementSystemProxy;
	}

	public ScopeSystemInterface getScopeSystemProxy()
	{
		return scopeSystemProxy;
	}

	public CursorSystemInterface getCursorSystemProxy()
	{
		return cursorSystemProxy;
	}

	public WfmpreSystemInterface getWfmpreSystemProxy()
	{
		return wfmpreSystemProxy;
	}

	public WaveformAccessInterface getWaveformAccessProxy()
	{
		return waveformAccessProxy;
	}

	public TriggerSystemInterface getTriggerSystemProxy()
	{
		return triggerSystemProxy;
	}

	public EdgeTriggerInterface getEdgeTriggerProxy()
	{
		return edgeTriggerProxy;
	}

	public SaveRecallSystemProxy getSaveRecallSystemProxy()
	{
		return saveRecallSystemProxy;
	}

	public FileSystemProxy getFileSystemProxy()
	{
		return fileSystemProxy;
	}

	public HardwareAccountantSystemProxy getHardwareAccountantSystemProxy()
	{
		return hardwareAccountantSystemProxy;
	}
}
