/*
 * Callback with no arguments for a click.
 */
package listener;

public interface ClickListener {

    void onClick();
}
