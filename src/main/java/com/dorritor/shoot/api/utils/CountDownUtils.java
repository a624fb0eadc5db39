/*
 * Runs one countdown at a time on Android's CountDownTimer. On each tick it tells a single
 * listener how many callback intervals remain, and at the end it calls the listener once with true
 * and 0. isRunning mirrors whether a countdown is active. stopTimer and onDestory also drop the
 * listener, so it must be set again before a later start.
 */
package com.dorritor.shoot.api.utils;

import android.os.CountDownTimer;

//倒计时工具
public class CountDownUtils {
    private boolean isRunning = false;


    private CountDownTimer timer;


    private OnCountDownListener listener;



    /*开始倒计时，time为秒数，speed为回调间隔(毫秒)*/
    public void startTimer(final int time,final int speed){



        // A countdown still running stops first, so only one reports to the listener.
        if(timer!=null){
            timer.cancel();
        }

        timer = new CountDownTimer(time*1000,speed) {
            @Override
            public void onTick(long l) {


                if(listener!=null){
                    // l/speed truncates, so 2500 ms left at speed 1000 reports 2.
                    listener.onCountDown(false, (int) ((l/speed)));
                }
            }

            @Override
            public void onFinish() {
                isRunning = false;
                if(listener!=null){
                    listener.onCountDown(true, 0);
                }
            }
        };

        isRunning = true;

        timer.start();//开始计时

    }

    public void stopTimer(){

        // cancel stops further ticks and onFinish, so no finish report follows a stop.
        isRunning = false;

        if(timer!=null){
            timer.cancel();
        }

        if(listener!=null){
            listener = null;
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener){
        this.listener = listener;
    }


    public void onDestory(){
        stopTimer();
        if(listener!=null){
            listener = null;
        }
    }

    public boolean isRunning(){
        return isRunning;
    }

    public interface OnCountDownListener{
        void onCountDown(boolean isFinish,int count);
    }


}
