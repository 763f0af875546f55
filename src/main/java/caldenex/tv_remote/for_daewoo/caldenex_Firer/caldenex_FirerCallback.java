package caldenex.tv_remote.for_daewoo.caldenex_Firer;

/**
 * Callbacks from caldenex_Firer for readiness, learn completion and newly added device IDs.
 */
public interface caldenex_FirerCallback
{
    /**
     * May be called more than once, from the setup callback, initServices or the polling thread.
     */
    void IRBlasterReady();

    void learnIRCompleted(int status);


    void newDeviceId(int deviceId);
}
