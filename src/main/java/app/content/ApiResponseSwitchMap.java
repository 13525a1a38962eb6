/*
 * Holds a lookup table, built once when the class loads, that turns the ordinal of an account type
 * constant into the case number a switch over that type uses.
 */
package app.content;

import api.sequencer.LoginAccount;

/**
 * Maps {@link LoginAccount.Type} ordinals to switch case labels.
 */
public final class ApiResponseSwitchMap
{
    public static final int[] $SwitchMap$api$sequencer$LoginAccount$Type;

    static
    {
        // Sized to the number of account type constants, so any ordinal beyond the two set below
        // stays 0.
        int[] map = new int[LoginAccount.AccountType.values().length];
        try
        {
            map[0] = 1;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            map[1] = 2;
        }
        catch( NoSuchFieldError e )
        {
        }
        $SwitchMap$api$sequencer$LoginAccount$Type = map;
    }
}
