package com.selnemex.finestardiamond;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.webservice.StandInService;

/** The start command: the stand-in web service on a free port, then the app pointed at it (LaunchApp). */
public class RunApp {
    public static void main(String[] args) throws Exception {
        StandInService service = StandInService.start(0);
        System.setProperty("finestar.baseUrl", service.baseUrl());
        System.out.println("web service: " + service.baseUrl());
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        service.stop();
        System.out.println(result.wasSuccessful() ? "app launched OK" : "launch failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
