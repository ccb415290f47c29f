/*
 * Names of mask standards and masks. Interface fields are implicitly public static final, so each
 * name is a shared constant even without those modifiers.
 */
package tek.apps.dso.sda.interfaces;

public interface MaskDefinitionInterface
{
    /**
     * Standard names group the mask names below; USER_STANDARD has no names listed here.
     */
    String INFINIBAND_STANDARD = "InfiniBand";
    String PCI_EXPRESS_STANDARD = "PCI Express";
    String USER_STANDARD = "User";


    // InfiniBand masks
    String RECEIVER_R1DOT1 = "Receiver R1.1";
    /**
     * Every mask name in this group ends with the same " R1.1" suffix as the receiver entry.
     */
    String CABLE_R1DOT1 = "Cable R1.1";
    String TP1_R1DOT1 = "TP1 R1.1";
    String TP2_R1DOT1 = "TP2 R1.1";
    String TP3_R1DOT1 = "TP3 R1.1";
    String TP4_R1DOT1 = "TP4 R1.1";
    String TP5_R1DOT1 = "TP5 R1.1";
    String TP6_R1DOT1 = "TP6 R1.1";
    String TP7_R1DOT1 = "TP7 R1.1";
    String TP8_R1DOT1 = "TP8 R1.1";
    String TP9_R1DOT1 = "TP9 R1.1";
    String TP10_R1DOT1 = "TP10 R1.1";


    // PCI Express names
    String RECEIVER = "Receiver";
    /**
     * The two transmitter masks differ only in their final word.
     */
    String TRANSMITTER_TBIT = "Transmitter Tbit";
    String TRANSMITTER_NTBIT = "Transmitter NTbit";

}
