/*
 * Enciphers or deciphers one block of two int halves through keyed rounds; processBlock runs them
 * with roundF as the mixing step and uses reverse to flip the subkey order for deciphering.
 */
package app.payment;

/**
 * Runs a Feistel network over one block of two 32-bit halves; when not
 * encrypting, the subkeys are applied in reverse order.
 */
public class FeistelBlock
{
    private static int roundF(int value, int[][] sBoxes)
    {
        // Each byte of value, high to low, indexes one of the four tables, so each table needs 256
        // entries.
        int sum = sBoxes[0][value >>> 24] + sBoxes[1][value >>> 16 & 0xff];
        return (sum ^ sBoxes[2][value >>> 8 & 0xff]) + sBoxes[3][value & 0xff];
    }

    public static void processBlock(int left, int right, boolean encrypt, int rounds, int subkeys[], int sBoxes[][], int out[])
    {
        int xl = left;
        int xr = right;
        if(!encrypt)
            reverse(subkeys);
        for(int round = 0; round < rounds; round++)
        {
            int mixed = xl ^ subkeys[round];
            xl = xr ^ roundF(mixed, sBoxes);
            xr = mixed;
        }

        // The final step uses the last two subkeys and swaps the halves back, so subkeys needs at
        // least rounds + 2 entries.
        right = xl ^ subkeys[subkeys.length - 2];
        left = xr ^ subkeys[subkeys.length - 1];
        if(!encrypt)
            reverse(subkeys);
        out[0] = left;
        out[1] = right;
    }

    private static void reverse(int values[])
    {
        for(int i = 0; i < values.length / 2; i++)
        {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }

    }
}
