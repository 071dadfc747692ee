/*
 * Turns a SunatLogEntity into a SunatLog, defaulting missing text to empty strings and handing the
 * nested ticket to its own TicketDataMapper.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.SunatLogEntity;
import com.project.posandroid.domain.model.SunatLog;

public class SunatLogDataMapper {

    private TicketDataMapper ticketDataMapper;
    public SunatLogDataMapper(){
        ticketDataMapper = new TicketDataMapper();
    }

    /**
     * A null entity gives null rather than an empty SunatLog.
     */
    public SunatLog transformSunatLogEntity(SunatLogEntity sunatLogEntity){
        SunatLog sunatLog = new SunatLog();
        if (sunatLogEntity == null){
            return null;
        }
        sunatLog.setCodeSunat(sunatLogEntity.getCod_sunat() != null ? sunatLogEntity.getCod_sunat() : "");
        sunatLog.setResponse(sunatLogEntity.getRespuesta() != null ? sunatLogEntity.getRespuesta() : "");
        sunatLog.setHashCDR(sunatLogEntity.getHash_cdr() != null ? sunatLogEntity.getHash_cdr() : "");
        sunatLog.setTicket(ticketDataMapper.transformTicketEntityToTicket(sunatLogEntity.getTicket()));
        // The message prefers msj_sunat and uses mensaje only when msj_sunat is null; when both
        // are null it becomes "".
        sunatLog.setMessage(sunatLogEntity.getMsj_sunat() != null ? sunatLogEntity.getMsj_sunat() : "");
        if (sunatLogEntity.getMsj_sunat() == null){
            sunatLog.setMessage(sunatLogEntity.getMensaje() != null ? sunatLogEntity.getMensaje() : "");
        }


        return sunatLog;
    }

}
