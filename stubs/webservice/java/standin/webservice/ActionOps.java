// Stand-in for the app's web service: the action operations (to be filled in).
package standin.webservice;

class ActionOps {
    static void register(StandInService s) {
    }
}
