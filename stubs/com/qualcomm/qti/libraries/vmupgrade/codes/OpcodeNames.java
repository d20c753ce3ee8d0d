// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade.codes;

/**
 * Names of the VMU opcodes, for logs.
 */
public final class OpcodeNames {
    private OpcodeNames() {
    }

    public static String nameOf(int opcode) {
        switch (opcode) {
            case 1: return "UPGRADE_START_REQ";
            case 2: return "UPGRADE_START_CFM";
            case 3: return "UPGRADE_DATA_BYTES_REQ";
            case 4: return "UPGRADE_DATA";
            case 7: return "UPGRADE_ABORT_REQ";
            case 8: return "UPGRADE_ABORT_CFM";
            case 11: return "UPGRADE_TRANSFER_COMPLETE_IND";
            case 12: return "UPGRADE_TRANSFER_COMPLETE_RES";
            case 14: return "UPGRADE_IN_PROGRESS_RES";
            case 15: return "UPGRADE_COMMIT_REQ";
            case 16: return "UPGRADE_COMMIT_CFM";
            case 17: return "UPGRADE_ERROR_WARN_IND";
            case 18: return "UPGRADE_COMPLETE_IND";
            case 19: return "UPGRADE_SYNC_REQ";
            case 20: return "UPGRADE_SYNC_CFM";
            case 21: return "UPGRADE_START_DATA_REQ";
            case 22: return "UPGRADE_IS_VALIDATION_DONE_REQ";
            case 23: return "UPGRADE_IS_VALIDATION_DONE_CFM";
            case 31: return "UPGRADE_ERROR_WARN_RES";
            default: return "UNKNOWN_OPCODE(" + opcode + ")";
        }
    }
}
