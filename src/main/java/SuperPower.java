public class SuperPower
{
    public boolean ground = false, air = false, closeRange = false, longRange = false, area = false;
    public float distance = 0.0f;
    public String name = "";
    public int key = -1;

    /**
     * Leaves every flag false, distance zero and key at -1.
     */
    public SuperPower()
    {

    }

    //the flag's value is not used; this always builds the basic punch
    public SuperPower(boolean Basic)
    {
        ground = true;
        closeRange = true;
        name = "Punch";
        key = 1;
    }
}
