package tek.apps.dso.sda.meas;

import tek.dso.meas.MeasurementAlgorithm;

/**
 * <p>
 * Title: AlgorithmSelectionInterface
 * </p>
 * <p>
 * Description: Defines the method to high light or add measurements
 * 
 * 
 */

public interface AlgorithmSelectionInterface {

    /**
     * enable the passed in algorithm
     * 
     * @param algo
     *            algorithm to activate
     * @return false, if this algo can't be activated, true otherwise
     */
    public boolean activateAlgorithm(final MeasurementAlgorithm algo);

    /**
     * enable the passed in algorithm
     * 
     * @param algoName
     *            The display name of the algorithm to activate
     * @return false, if this algo can't be activated, true otherwise
     */
    public boolean activateAlgorithm(final String algoName);

    /**
     * 
     * @param algo
     *            algorithm to deactivate
     * @return false, if this algo can't be deactivated, true otherwise
     */
    public boolean deactivateAlgorithm(final MeasurementAlgorithm algo);

    /**
     * 
     * @param algoName
     *            The display name of the algorithm to deactivate
     * @return false, if this algo can't be deactivated, true otherwise
     */
    public boolean deactivateAlgorithm(final String algoName);

    /**
     * adds the algorithm to the algorithm GUI.
     * 
     * @param measAlgo
     *            algorithm to add, extending abstract measurement.
     */
    public void addAlgorithm(final MeasurementAlgorithm measAlgo);

    /**
     * removes the algorithm from the algorithm GUI.
     * 
     * @param algo
     *            algorithm to remove, extending abstract measurement.
     */
    public void removeAlgorithm(final MeasurementAlgorithm algo);

    /**
     * Checks to see if this algorithm is "available" for selection by the user.
     * 
     * @param algo
     *            The algorithm of interest
     * @return false if this algo can't currently be selected, true otherwise.
     */
    public boolean isAlgorithmAvailable(final MeasurementAlgorithm algo);

    /**
     * Checks to see if this algorithm is "available" for selection by the user.
     * 
     * @param algoName
     *            The display name of the algorithm of interest
     * @return false if this algo can't currently be selected, true otherwise.
     */
    public boolean isAlgorithmAvailable(final String algoName);

    /**
     * Gets the measurement type.
     * 
     * @return The measType
     */
    public String getMeasType();

    /**
     * Sets the measurement type.
     * 
     * @param measType
     *            The measurement type.
     */
    public void setMeasType(final String measType);
}
